// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.ext.db.login;

/**
 * Login data for a MariaDB server.
 */
public class Login_MariaDB {

	/**
	 * @param data server, user, password, database and optionally the port (default 3306)
	 */
	public static Login_MariaDB from(final String[] data) {
		final int port = data.length > 4 ? Integer.parseInt(data[4].trim()) : 3306;
		return new Login_MariaDB(data[0], port, data[1], data[2], data[3]);
	}


	public final String	server;
	public final int	port;
	public final String	user;
	public final String	password;
	public final String	database;


	public Login_MariaDB(final String server, final int port, final String user, final String password, final String database) {
		this.server = server;
		this.port = port;
		this.user = user;
		this.password = password;
		this.database = database;
	}

	/**
	 * "user@server:port/database", without the password.
	 */
	@Override
	public String toString() {
		return this.user + "@" + this.server + ":" + this.port + "/" + this.database;
	}

}
