/*
 * Holds a row id and opens a new JDBC connection on each call, using the URL in the obvatia.db
 * system property when it is set and an H2 file database otherwise.
 */
package obvatia.bl;

import java.sql.*;

public class PersistentObject {

	protected long id;

	public static Connection getConnection() throws SQLException {
		return DriverManager.getConnection(System.getProperty("obvatia.db",
				"jdbc:h2:./obvatia;INIT=RUNSCRIPT FROM 'classpath:schema.sql'"));
	}
}
