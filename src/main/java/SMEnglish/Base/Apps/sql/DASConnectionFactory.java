package SMEnglish.Base.Apps.sql;

import SMEnglish.Base.Apps.common.UltraConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

/**
 * 데이터베이스 연결 생성<br>
 * /conf/apps.conf 의 &lt;dbName&gt;.URL, .USER, .PASSWORD 로 JDBC 연결
 */
public class DASConnectionFactory {

    // 데이터베이스 이름 (설정 키 앞부분)
    private String dbName = null;

    // /conf/apps.conf 설정 (처음 연결할 때 한 번 읽음)
    private Properties props = null;

    public DASConnectionFactory(String dbName) {
        this.dbName = dbName;
    }

    /**
    * 새 연결을 반환한다.
    */
    public Connection getConnection() throws Exception {
        // The config is read on the first call only, so later edits to the file are not seen by
        // this instance.
        if (props == null) {
            props = UltraConfig.load("/conf/apps.conf");
        }

        // With dbName "EN" this reads EN.URL, EN.USER and EN.PASSWORD. A key absent from the file
        // passes null.
        return DriverManager.getConnection(props.getProperty(dbName + ".URL"),
                                           props.getProperty(dbName + ".USER"),
                                           props.getProperty(dbName + ".PASSWORD"));
    }

}
