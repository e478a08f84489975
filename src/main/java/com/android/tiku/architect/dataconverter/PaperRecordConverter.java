/*
 * Static helpers for paper practice records: one joins distinct paper ids into a comma-separated
 * string, and the other builds a storage record item from the matching paper info.
 */
package com.android.tiku.architect.dataconverter;

import com.android.tiku.architect.model.PaperInfo;
import com.android.tiku.architect.model.PaperRecord;
import com.android.tiku.architect.storage.bean.PaperRecordItem;

import java.util.ArrayList;
import java.util.List;

public class PaperRecordConverter {

    /**
     * Keeps the first-seen order and skips repeats, e.g. ids 5, 3, 5 give "5,3"; an empty list
     * gives "".
     */
    public static String getPaperIds(List<PaperRecord> newPapers) {
        //获取paperIds的字符串
        List<Integer> addedPaperIds = new ArrayList<>();
        StringBuilder paperIds = new StringBuilder();
        for (PaperRecord pr : newPapers) {
            if (!addedPaperIds.contains(pr.paper_id)) {//paperId相同不重复添加
                paperIds.append(pr.paper_id).append(",");
                addedPaperIds.add(pr.paper_id);
            }
        }
        return paperIds.length() > 0 ? paperIds.substring(0, paperIds.length() - 1) : "";
    }

    /**
     * Uses the first PaperInfo whose id equals paperId and returns null when none matches; each
     * pi.id must be non-null.
     */
    public static PaperRecordItem buildPaperRecordItem(List<PaperInfo> paperInfos,
                                                       String paperId, long userAnsId,
                                                       String user_id, String box_id,long updateDate) {
        PaperRecordItem paperRecordItem = null;
        for (PaperInfo pi : paperInfos) {
            if (pi.id.equals(paperId)) {
                paperRecordItem = new PaperRecordItem(
                        pi.title,
                        updateDate,
                        pi.id,
                        pi.type, user_id, box_id, userAnsId);
                break;
            }
        }

        return paperRecordItem;
    }
}
