/*
 * Fetches the newest posts of one board. The table name must pass an identifier check before it is
 * spliced into the query, while the board id and row limit are bound as typed parameters through
 * the shared default Dao. Failures are logged at warn level and rethrown.
 */
package com.fenreren.smeng.webapps.sql;

import SMEnglish.Base.Apps.sql.Dao;

import com.fenreren.smeng.webapps.common.AppsLog;

import java.util.LinkedList;

/*------------------------------------------------------------------------
   데이터 액세스 : 게시판 관련 기능 구현
------------------------------------------------------------------------*/
public class AppsUtil {


    /*=====================================================================
        게시판 최신 글 목록 (테이블명, 게시판 아이디, 최대 건수)
    =====================================================================*/
    public static LinkedList getNewestBoard(String table_name, long board_rawid, int max_count) throws Exception {
        Dao dao = AppsDao.getInstance().getDefaultDao();
        String sql = "";

        try {
            // A table name cannot be a bound parameter, so it is concatenated and must pass the
            // character check first.
            if (!isIdentifier(table_name)) {
                throw new IllegalArgumentException("invalid table name : " + table_name);
            }
            // The inner query sorts newest first; the outer rownum filter then keeps max_count
            // rows, so 5 gives the five newest.
            sql = "select * from (" +
                               "select * from " + table_name + " where board_rawid = ? order by create_dt desc" +
                               ") where rownum <= ?";
            // Type names pair with qargs by position, matching the two placeholders in order.
            LinkedList types = new LinkedList();
            types.add("long");
            types.add("int");
            LinkedList qargs = new LinkedList();
            qargs.add(board_rawid);
            qargs.add(max_count);

            return dao.executeQuery(null, sql, types, qargs);
        }
        catch (Exception e) {
            AppsLog.warn(e);
            throw e;
        }
    }

    /*=====================================================================
        테이블명이 SQL 식별자(스키마.테이블 포함) 형식인지 확인
    =====================================================================*/
    private static boolean isIdentifier(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // "board.notice_list" passes; "t where 1=1" fails at its first space.
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '#' && c != '.') {
                return false;
            }
        }
        return true;
    }

}
