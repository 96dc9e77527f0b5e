package com.fenreren.smeng.webapps.sql;

import SMEnglish.Base.Apps.sql.DASConnectionFactory;
import SMEnglish.Base.Apps.sql.Dao;

import com.fenreren.smeng.webapps.common.AppsConfig;

/**
 * 데이터베이스 기능<br>
 * getInstance 로 생성해서 기능 실행
 */
public class AppsDao {

    // 자기 자신 인스턴스 참조 변수
    private static AppsDao instance = null;


    // 데이터 액세스 객체
    private Dao defaultDao = null;


    /**
    * 자신의 클래스를 리턴한다.
    */
    public static AppsDao getInstance() {

        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new AppsDao();
        }

        return instance;
    }

    /**
    * 생성자
    */
    private AppsDao() {
         // DB_NAME is read only here. A later AppsConfig.reload does not change the factory of an
         // existing instance.
         DASConnectionFactory cf = new DASConnectionFactory(AppsConfig.DB_NAME);
         defaultDao = new Dao(cf);
    }

    /**
    * 기본 설정값으로 지정된 데이터베이스 연결객체를 반환
    */
    public Dao getDefaultDao() {
        return defaultDao;
    }

}
