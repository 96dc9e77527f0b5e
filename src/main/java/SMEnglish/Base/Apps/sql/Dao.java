package SMEnglish.Base.Apps.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 데이터 액세스 객체<br>
 * 연결 생성은 DASConnectionFactory 가 담당
 */
public class Dao {

    // 연결 생성 객체
    private DASConnectionFactory cf = null;

    public Dao(DASConnectionFactory cf) {
        this.cf = cf;
    }

    /**
    * 조회 실행 (conn 이 null 이면 새 연결을 열고 끝나면 닫는다)<br>
    * 인자는 types 의 이름("int", "long", 그 외 object)으로 바인딩<br>
    * @return 한 행에 HashMap(컬럼 라벨, 값) 하나
    */
    public LinkedList executeQuery(Connection conn, String sql, LinkedList types, LinkedList args) throws Exception {
        // A connection passed in belongs to the caller and stays open. Only one opened here is
        // closed in finally.
        Connection con = (conn == null) ? cf.getConnection() : conn;

        try (PreparedStatement ps = con.prepareStatement(sql)) {
            // Types and args pair by index, so types needs at least args.size() entries. JDBC
            // parameters start at 1.
            for (int i = 0; i < args.size(); i++) {
                String type = (String) types.get(i);
                Object arg = args.get(i);

                if (type.equals("int")) {
                    // For "int" and "long" the argument must be a Number, or the cast throws.
                    ps.setInt(i + 1, ((Number) arg).intValue());
                } else if (type.equals("long")) {
                    ps.setLong(i + 1, ((Number) arg).longValue());
                } else {
                    ps.setObject(i + 1, arg);
                }
            }

            LinkedList rows = new LinkedList();
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    HashMap row = new HashMap();
                    for (int c = 1; c <= md.getColumnCount(); c++) {
                        // Keys are column labels, so an alias wins over the column name. With
                        // duplicate labels the last column's value is kept.
                        row.put(md.getColumnLabel(c), rs.getObject(c));
                    }
                    rows.add(row);
                }
            }
            // No matching rows gives an empty list, not null.
            return rows;
        } finally {
            if (conn == null) {
                con.close();
            }
        }
    }

}
