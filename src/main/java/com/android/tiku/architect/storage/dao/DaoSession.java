/*
 * Builds and holds one DAO for each of seventeen entity types over one SQLiteDatabase, all tied to
 * this session. The constructor takes a prepared DaoConfig for each DAO class from the given map
 * and clones it. It gives the clone an identity scope of the requested type, builds the DAO on
 * that clone, and registers the DAO under its entity class with the greenDAO base session. The
 * config fields stay so clear() can reach each DAO's identity scope later. The getters hand out
 * the same DAO instances for the session's whole life.
 */
package com.android.tiku.architect.storage.dao;

import android.database.sqlite.SQLiteDatabase;

import com.android.tiku.architect.storage.bean.Area;
import com.android.tiku.architect.storage.bean.AreaTwo;
import com.android.tiku.architect.storage.bean.Chapter;
import com.android.tiku.architect.storage.bean.ChapterExerciseRecordDetail;
import com.android.tiku.architect.storage.bean.Course;
import com.android.tiku.architect.storage.bean.CourseSecond;
import com.android.tiku.architect.storage.bean.HomePraticeTotalSume;
import com.android.tiku.architect.storage.bean.Js;
import com.android.tiku.architect.storage.bean.Knowledge;
import com.android.tiku.architect.storage.bean.Materiale;
import com.android.tiku.architect.storage.bean.PaperRecordItem;
import com.android.tiku.architect.storage.bean.Permission;
import com.android.tiku.architect.storage.bean.PermissionThird;
import com.android.tiku.architect.storage.bean.PermissionTwo;
import com.android.tiku.architect.storage.bean.PraticeTotal;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.storage.bean.QuestionCollect;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, each with its own cloned config and identity scope.
 */
public class DaoSession extends AbstractDaoSession {

  /**
   * Per-session copies of the shared configs. Each one carries the identity scope its DAO uses,
   * which is why clear() goes through these fields rather than through the DAOs.
   */
  private final DaoConfig materialeDaoConfig;
  private final DaoConfig chapterDaoConfig;
  private final DaoConfig praticeTotalDaoConfig;
  private final DaoConfig homePraticeTotalSumeDaoConfig;
  private final DaoConfig areaDaoConfig;
  private final DaoConfig areaTwoDaoConfig;
  private final DaoConfig chapterExerciseRecordDetailDaoConfig;
  private final DaoConfig courseDaoConfig;
  private final DaoConfig courseSecondDaoConfig;
  private final DaoConfig questionBoxDaoConfig;
  private final DaoConfig permissionDaoConfig;
  private final DaoConfig permissionTwoDaoConfig;
  private final DaoConfig permissionThirdDaoConfig;
  private final DaoConfig paperRecordItemDaoConfig;
  private final DaoConfig knowledgeDaoConfig;
  private final DaoConfig questionCollectDaoConfig;
  private final DaoConfig jsDaoConfig;

  /**
   * One DAO per entity, built once in the constructor and never replaced, so a caller that keeps a
   * DAO from a getter keeps a valid instance.
   */
  private final MaterialeDao materialeDao;
  private final ChapterDao chapterDao;
  private final PraticeTotalDao praticeTotalDao;
  private final HomePraticeTotalSumeDao homePraticeTotalSumeDao;
  private final AreaDao areaDao;
  private final AreaTwoDao areaTwoDao;
  private final ChapterExerciseRecordDetailDao chapterExerciseRecordDetailDao;
  private final CourseDao courseDao;
  private final CourseSecondDao courseSecondDao;
  private final QuestionBoxDao questionBoxDao;
  private final PermissionDao permissionDao;
  private final PermissionTwoDao permissionTwoDao;
  private final PermissionThirdDao permissionThirdDao;
  private final PaperRecordItemDao paperRecordItemDao;
  private final KnowledgeDao knowledgeDao;
  private final QuestionCollectDao questionCollectDao;
  private final JsDao jsDao;

  /**
   * The map must hold an entry keyed by each of the seventeen DAO classes; a missing key makes get
   * return null and construction stops at the clone call. The same scope type is applied to every
   * DAO. With IdentityScopeType.Session, for example, each DAO caches loaded entities by primary
   * key, so loading the same Js link twice gives the same object until clear() runs.
   */
  public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
          daoConfigMap) {
    // Hands the database to the base session, which keeps it for its own database operations.
    super(db);

    // Cloning keeps the identity scope created here inside this session, so two sessions built
    // from one map do not share cached entities. initIdentityScope has to run before the DAO is
    // built on this config, because the DAO takes its scope from the config when it is
    // constructed.
    materialeDaoConfig = daoConfigMap.get(MaterialeDao.class).clone();
    materialeDaoConfig.initIdentityScope(type);

    chapterDaoConfig = daoConfigMap.get(ChapterDao.class).clone();
    chapterDaoConfig.initIdentityScope(type);

    praticeTotalDaoConfig = daoConfigMap.get(PraticeTotalDao.class).clone();
    praticeTotalDaoConfig.initIdentityScope(type);

    homePraticeTotalSumeDaoConfig = daoConfigMap.get(HomePraticeTotalSumeDao.class).clone();
    homePraticeTotalSumeDaoConfig.initIdentityScope(type);

    areaDaoConfig = daoConfigMap.get(AreaDao.class).clone();
    areaDaoConfig.initIdentityScope(type);

    areaTwoDaoConfig = daoConfigMap.get(AreaTwoDao.class).clone();
    areaTwoDaoConfig.initIdentityScope(type);

    chapterExerciseRecordDetailDaoConfig = daoConfigMap.get(ChapterExerciseRecordDetailDao.class).clone();
    chapterExerciseRecordDetailDaoConfig.initIdentityScope(type);

    courseDaoConfig = daoConfigMap.get(CourseDao.class).clone();
    courseDaoConfig.initIdentityScope(type);

    courseSecondDaoConfig = daoConfigMap.get(CourseSecondDao.class).clone();
    courseSecondDaoConfig.initIdentityScope(type);

    questionBoxDaoConfig = daoConfigMap.get(QuestionBoxDao.class).clone();
    questionBoxDaoConfig.initIdentityScope(type);

    permissionDaoConfig = daoConfigMap.get(PermissionDao.class).clone();
    permissionDaoConfig.initIdentityScope(type);

    permissionTwoDaoConfig = daoConfigMap.get(PermissionTwoDao.class).clone();
    permissionTwoDaoConfig.initIdentityScope(type);

    permissionThirdDaoConfig = daoConfigMap.get(PermissionThirdDao.class).clone();
    permissionThirdDaoConfig.initIdentityScope(type);

    paperRecordItemDaoConfig = daoConfigMap.get(PaperRecordItemDao.class).clone();
    paperRecordItemDaoConfig.initIdentityScope(type);

    knowledgeDaoConfig = daoConfigMap.get(KnowledgeDao.class).clone();
    knowledgeDaoConfig.initIdentityScope(type);

    questionCollectDaoConfig = daoConfigMap.get(QuestionCollectDao.class).clone();
    questionCollectDaoConfig.initIdentityScope(type);

    jsDaoConfig = daoConfigMap.get(JsDao.class).clone();
    jsDaoConfig.initIdentityScope(type);

    // Each DAO is built only after its config has been cloned and scoped above. It receives this
    // session, so it belongs to this session.
    materialeDao = new MaterialeDao(materialeDaoConfig, this);
    chapterDao = new ChapterDao(chapterDaoConfig, this);
    praticeTotalDao = new PraticeTotalDao(praticeTotalDaoConfig, this);
    homePraticeTotalSumeDao = new HomePraticeTotalSumeDao(homePraticeTotalSumeDaoConfig, this);
    areaDao = new AreaDao(areaDaoConfig, this);
    areaTwoDao = new AreaTwoDao(areaTwoDaoConfig, this);
    chapterExerciseRecordDetailDao = new ChapterExerciseRecordDetailDao(chapterExerciseRecordDetailDaoConfig, this);
    courseDao = new CourseDao(courseDaoConfig, this);
    courseSecondDao = new CourseSecondDao(courseSecondDaoConfig, this);
    questionBoxDao = new QuestionBoxDao(questionBoxDaoConfig, this);
    permissionDao = new PermissionDao(permissionDaoConfig, this);
    permissionTwoDao = new PermissionTwoDao(permissionTwoDaoConfig, this);
    permissionThirdDao = new PermissionThirdDao(permissionThirdDaoConfig, this);
    paperRecordItemDao = new PaperRecordItemDao(paperRecordItemDaoConfig, this);
    knowledgeDao = new KnowledgeDao(knowledgeDaoConfig, this);
    questionCollectDao = new QuestionCollectDao(questionCollectDaoConfig, this);
    jsDao = new JsDao(jsDaoConfig, this);

    // Registering maps each entity class to its DAO in the base session, so base-session calls
    // that take an entity or an entity class are routed to the DAO registered here.
    registerDao(Materiale.class, materialeDao);
    registerDao(Chapter.class, chapterDao);
    registerDao(PraticeTotal.class, praticeTotalDao);
    registerDao(HomePraticeTotalSume.class, homePraticeTotalSumeDao);
    registerDao(Area.class, areaDao);
    registerDao(AreaTwo.class, areaTwoDao);
    registerDao(ChapterExerciseRecordDetail.class, chapterExerciseRecordDetailDao);
    registerDao(Course.class, courseDao);
    registerDao(CourseSecond.class, courseSecondDao);
    registerDao(QuestionBox.class, questionBoxDao);
    registerDao(Permission.class, permissionDao);
    registerDao(PermissionTwo.class, permissionTwoDao);
    registerDao(PermissionThird.class, permissionThirdDao);
    registerDao(PaperRecordItem.class, paperRecordItemDao);
    registerDao(Knowledge.class, knowledgeDao);
    registerDao(QuestionCollect.class, questionCollectDao);
    // After this last registration the session is complete and every getter below returns a
    // non-null DAO.
    registerDao(Js.class, jsDao);
  }
    
  /**
   * Empties the identity scope of every DAO, so entities already handed out are no longer returned
   * from the cache and later loads read rows from the database again. The database itself is not
   * touched.
   */
  public void clear() {
    materialeDaoConfig.getIdentityScope().clear();
    chapterDaoConfig.getIdentityScope().clear();
    praticeTotalDaoConfig.getIdentityScope().clear();
    homePraticeTotalSumeDaoConfig.getIdentityScope().clear();
    areaDaoConfig.getIdentityScope().clear();
    areaTwoDaoConfig.getIdentityScope().clear();
    chapterExerciseRecordDetailDaoConfig.getIdentityScope().clear();
    courseDaoConfig.getIdentityScope().clear();
    courseSecondDaoConfig.getIdentityScope().clear();
    questionBoxDaoConfig.getIdentityScope().clear();
    permissionDaoConfig.getIdentityScope().clear();
    permissionTwoDaoConfig.getIdentityScope().clear();
    permissionThirdDaoConfig.getIdentityScope().clear();
    paperRecordItemDaoConfig.getIdentityScope().clear();
    knowledgeDaoConfig.getIdentityScope().clear();
    questionCollectDaoConfig.getIdentityScope().clear();
    jsDaoConfig.getIdentityScope().clear();
  }

  /**
   * Each getter returns the DAO built in the constructor, the same instance on every call.
   */
  public MaterialeDao getMaterialeDao() {
    return materialeDao;
  }

  public ChapterDao getChapterDao() {
    return chapterDao;
  }

  public PraticeTotalDao getPraticeTotalDao() {
    return praticeTotalDao;
  }

  public HomePraticeTotalSumeDao getHomePraticeTotalSumeDao() {
    return homePraticeTotalSumeDao;
  }

  public AreaDao getAreaDao() {
    return areaDao;
  }

  public AreaTwoDao getAreaTwoDao() {
    return areaTwoDao;
  }

  public ChapterExerciseRecordDetailDao getChapterExerciseRecordDetailDao() {
    return chapterExerciseRecordDetailDao;
  }

  public CourseDao getCourseDao() {
    return courseDao;
  }

  public CourseSecondDao getCourseSecondDao() {
    return courseSecondDao;
  }

  public QuestionBoxDao getQuestionBoxDao() {
    return questionBoxDao;
  }

  public PermissionDao getPermissionDao() {
    return permissionDao;
  }

  public PermissionTwoDao getPermissionTwoDao() {
    return permissionTwoDao;
  }

  public PermissionThirdDao getPermissionThirdDao() {
    return permissionThirdDao;
  }

  public PaperRecordItemDao getPaperRecordItemDao() {
    return paperRecordItemDao;
  }

  public KnowledgeDao getKnowledgeDao() {
    return knowledgeDao;
  }

  public QuestionCollectDao getQuestionCollectDao() {
    return questionCollectDao;
  }

  public JsDao getJsDao() {
    return jsDao;
  }
}
