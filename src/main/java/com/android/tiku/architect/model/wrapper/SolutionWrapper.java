/*
 * Parcelable holder of one question's content, written and read field by field in the same order:
 * qId, topics, statistic. Topic is Serializable, so writeList can store the list entries.
 */
package com.android.tiku.architect.model.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析页一道题的内容，作为 SolutionFragment 的 "model" 参数。
 * topics 为空表示题目内容还没有加载。文字都可以是 HTML。
 */
public class SolutionWrapper implements Parcelable {

    public long qId;
    /**
     * Starts empty, so a new wrapper counts as not loaded until topics are added.
     */
    public List<Topic> topics = new ArrayList<>();
    /** 作答统计的文字，没有时为 null */
    public String statistic;

    /**
     * 题目下的一个小题
     */
    public static class Topic implements Serializable {
        /** 题干 */
        public String content;
        /** 选项，如 "A. xxx" */
        public List<String> options;
        public String answer;
        /** 解析 */
        public String analysis;
    }

    public SolutionWrapper(long qId) {
        this.qId = qId;
    }

    private SolutionWrapper(Parcel in) {
        qId = in.readLong();
        // Reads in the order writeToParcel wrote; readArrayList needs Topic's class loader to
        // rebuild the entries. A topics list written as null reads back as null, which show()
        // treats as still loading.
        topics = in.readArrayList(Topic.class.getClassLoader());
        statistic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(qId);
        dest.writeList(topics);
        dest.writeString(statistic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SolutionWrapper> CREATOR = new Creator<SolutionWrapper>() {
        @Override
        public SolutionWrapper createFromParcel(Parcel in) {
            return new SolutionWrapper(in);
        }

        @Override
        public SolutionWrapper[] newArray(int size) {
            return new SolutionWrapper[size];
        }
    };
}
