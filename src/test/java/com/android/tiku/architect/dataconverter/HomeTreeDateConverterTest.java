/*
 * Checks that HomeTreeDateConverter turns a flat chapter list into tree rows with ids and parent
 * ids, and drops chapters without questions as well as repeated chapters.
 */
package com.android.tiku.architect.dataconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.tiku.architect.model.view.ExerciseTreeModel;
import com.android.tiku.architect.storage.bean.Chapter;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class HomeTreeDateConverterTest {

    @Test
    public void chaptersWithoutQuestionsAreDropped() {
        // The third argument is the parent and the fourth the question count. Chapters 2 and 3
        // have 0 questions and drop out, and the repeated chapter 1 appears once. That leaves
        // chapter 1 at the top level and chapter 4 under it.
        List<ExerciseTreeModel> tree = HomeTreeDateConverter.getAllTreeDataExceptKnowledge(Arrays.asList(
                new Chapter(1L, "第一章", 0, 3, null),
                new Chapter(2L, "第一节", 1, 0, null),
                new Chapter(3L, "第二章", 0, 0, null),
                new Chapter(4L, "第二节", 1, 2, null),
                new Chapter(1L, "第一章", 0, 3, null)));
        assertEquals(2, tree.size());
        assertEquals(1, tree.get(0).id);
        assertEquals(0, tree.get(0).pId);
        assertTrue(tree.get(0).data.isFirstChapter());
        assertEquals(4, tree.get(1).id);
        assertEquals(1, tree.get(1).pId);
        assertFalse(tree.get(1).data.isFirstChapter());
    }
}
