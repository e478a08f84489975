package com.android.tiku.architect.storage;

import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.model.TempPraticeTotal;
import com.android.tiku.architect.storage.bean.PraticeTotal;
import com.android.tiku.architect.storage.dao.PraticeTotalDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Practice totals per user and box, one row for each day they were loaded, so the rows also count
 * the days practised.
 */
public class PraticeTotalStorage {
    private static final PraticeTotalStorage sInstance = new PraticeTotalStorage();

    public static PraticeTotalStorage g() {
        return sInstance;
    }

    private PraticeTotalDao dao() {
        return BaseApplication.getInstance().getDaoSession().getPraticeTotalDao();
    }

    /**
     * Both totals of praticeTotal must be set.
     */
    public void save(TempPraticeTotal praticeTotal, int userId, String boxId) {
        String key = userId + "_" + boxId;
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        dao().insertOrReplace(new PraticeTotal(key + "_" + day, key, day,
                praticeTotal.total_answer.total, praticeTotal.total_wrong.total));
    }

    /**
     * The latest day's totals come first.
     */
    public List<PraticeTotal> queryPraticeTotalByUserIdAndBoxId(int userId, String boxId) {
        return dao().queryBuilder().where(PraticeTotalDao.Properties.User_id_and_box_id.eq(userId + "_" + boxId))
                .orderDesc(PraticeTotalDao.Properties.Exercise_day).list();
    }

    public long quertPraticeTotalExerciseDay(int userId, String boxId) {
        return dao().queryBuilder().where(PraticeTotalDao.Properties.User_id_and_box_id.eq(userId + "_" + boxId)).count();
    }
}
