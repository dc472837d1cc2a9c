// Stand-in for the maker's library, written from its callers in this project.
package de.mn77.ext.db.sql;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.error.Err_DataBase;
import de.mn77.ext.db.login.Login_MariaDB;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A connection through the MariaDB JDBC driver. The params of each call are bound to the '?' in
 * the SQL. Every SQLException is thrown as Err_DataBase.
 */
public class MariaDB {

	private interface I_Job<T> {

		T run(PreparedStatement ps) throws SQLException;

	}


	private Connection con = null;


	public void close() {
		try {
			this.con.close();
		}
		catch(final SQLException e) {
			throw new Err_DataBase(e, "Closing failed", "");
		}
	}

	/**
	 * @param autoReconnect Not used: the driver offers no reconnect.
	 */
	public void connect(final Login_MariaDB login, final boolean autoReconnect) {
		final String url = "jdbc:mariadb://" + login.server + ":" + login.port + "/" + login.database;
		try {
			this.con = DriverManager.getConnection(url, login.user, login.password);
		}
		catch(final SQLException e) {
			throw new Err_DataBase(e, "Connection failed", login);
		}
	}

	public void exec(final String sql, final Object... params) {
		this.iRun(sql, params, PreparedStatement::execute);
	}

	/**
	 * @return The first column of all rows, as strings.
	 */
	public I_List<String> queryColumn(final String sql, final Object... params) {
		return this.iRun(sql, params, (final var ps) -> {
			final SimpleList<String> result = new SimpleList<>();
			final ResultSet rs = ps.executeQuery();
			while(rs.next())
				result.add(rs.getString(1));
			return result;
		});
	}

	/**
	 * The first column of the first row. Without a row, this throws.
	 */
	public int query_int(final String sql, final Object... params) {
		return this.iRun(sql, params, (final var ps) -> {
			final ResultSet rs = ps.executeQuery();
			if(!rs.next()) throw new Err_DataBase("No result: " + sql);
			return rs.getInt(1);
		});
	}

	/**
	 * The first column of the first row, or null without a row.
	 */
	public String queryString(final String sql, final Object... params) {
		return this.iRun(sql, params, (final var ps) -> {
			final ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		});
	}

	/**
	 * All rows, with the values as given by the driver.
	 */
	public ArrayTable<Object> queryTableObject(final String sql, final Object... params) {
		return this.iRun(sql, params, (final var ps) -> {
			final ResultSet rs = ps.executeQuery();
			final int columns = rs.getMetaData().getColumnCount();
			final ArrayTable<Object> result = new ArrayTable<>(columns);
			while(rs.next()) {
				final Object[] row = new Object[columns];
				for(int c = 0; c < columns; c++)
					row[c] = rs.getObject(c + 1);
				result.addRow(row);
			}
			return result;
		});
	}

	/**
	 * @return The amount of changed rows.
	 */
	public int update(final String sql, final Object... params) {
		return this.iRun(sql, params, PreparedStatement::executeUpdate);
	}

	private <T> T iRun(final String sql, final Object[] params, final I_Job<T> job) {
		try(PreparedStatement ps = this.con.prepareStatement(sql)) {
			for(int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			return job.run(ps);
		}
		catch(final SQLException e) {
			throw new Err_DataBase(e, e.getMessage(), sql);
		}
	}

}
