/*
 * Manages one SQLite file with a single table of saved accounts. open() must run first, because it
 * builds the helper and the writable handle that every query, insert, update and delete uses.
 * close() releases that handle. Rows are addressed by _id, and login times are stored as formatted
 * text that both queries sort in descending order. The inner helper creates the table on first use
 * and, on a version increase, drops and recreates it, which loses all rows. The getters expose
 * column names so callers can read cursors.
 */
package com.tencent.mpay.manager;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 数据库管理器
 * 
 *         功能：负责本地数据库创建
 */
public class DBManager {

	private Context context;
	private SQLiteDatabase database;
	private final String idColumn = "_id";
	private final String imageColumn = "image";
	private final String thumbColumn = "thumb";
	private final String recogColumn = "recog";
	private final String checkedColumn = "checked";
	private final String loginTimeColumn = "logintime";
	private final String savedColumn = "saved";
	private final String accountsColumn = "accounts";
	private final String passColumn = "pass";
	private final String faceIdColumn = "faceid";
	private final String faceImgColumn = "faceimg";
	private final String sourceFileName = DBManager.class.getSimpleName()+".java";
	private DatabaseHelper dbHelper;
	private final String dbName = "dbForMpay.db";
	private final String tableName = "Mpay";
	/**
	 * onCreate runs this schema. accounts, logintime and checked must be non-null, pass and
	 * faceimg hold blobs, and faceid is an integer.
	 */
	private final String createTableSql = "create table " + tableName + " ("
			+ "_id integer primary key autoincrement," + "accounts text not null, "
			+ "pass blob,"+ "logintime text not null,"+ "checked text not null,"
			+ "faceid integer," + "faceimg blob);";
	//原来表格存在的数据库语句
	private final String createTableIfNotExistsSql = "create table if not exists "
										+ tableName 
										+ " (_id integer primary key autoincrement,"
										+ "image text not null, thumb text not null,"
										+ "recog text not null,checked text not null,"
										+ "saved text not null);";
	/**
	 * Raising this number makes onUpgrade drop and rebuild the table on the next open.
	 */
	private final int dbVersion = 3;
	
	public DBManager(Context context){
		this.context = context;
	}
	
	/**
	 * 打开DB，在构造完成此类后，必须为第一操作
	 * @return
	 */
	public DBManager open(){
		dbHelper = new DatabaseHelper(this,context);
		// Creates or upgrades the file on first call, through the helper's onCreate or onUpgrade.
		database = dbHelper.getWritableDatabase();
		return this;
	}
	
	/**
	 * 插入数据集
	 * @param accounts 用户帐号
	 * @param passBlob 用户密码数据
	 * @param checked 用户是否记住密码 
	 * @param faceID 用户图标id
	 * @return 操作结果
	 */
	public long insertAccount(String accounts, byte[] passBlob, String checked, int faceID){
		ContentValues values = new ContentValues();
		values.put(accountsColumn, accounts);
		values.put(passColumn, passBlob);
		values.put(checkedColumn, checked);
		values.put(faceIdColumn, faceID);
		// Each new row is stamped with the current time, and that value drives the sort order of
		// queries.
		values.put(loginTimeColumn,getCurrentTime());
		// SQLiteDatabase.insert returns the new row id, or -1 on failure.
		return database.insert(tableName, null, values);
	}
	
	/**
	 * 获取数据库所有数据
	 * 功能：获取数据库所有数据，并且执行排序
	 * @param columns
	 * @return 返回数据库的游标
	 */
	public Cursor queryAll(String...columns){
		// Null columns select every column. The time format has fixed-width, zero-padded fields,
		// so descending text order is newest first.
		Cursor cursor = database.query(tableName, columns, 
				null, null, null, null, loginTimeColumn + " desc");
		
		// On an empty result, moveToFirst returns false and leaves the cursor before the first
		// row, so callers must check before reading.
		if(cursor != null && !cursor.isFirst()){
			cursor.moveToFirst();
		}
		return cursor;
	}
	
	/**
	 * 按帐号进行检索
	 * @param columns 字段栏字符串数组
	 * @param selectionArgs 选择区的字符串数组
	 * @return 数据库游标
	 */
	public Cursor queryByAccount(String[] columns, String[] selectionArgs){
		// The single ? is bound from selectionArgs, which must hold exactly one value.
		Cursor cursor = database.query(tableName, columns,
				accountsColumn + "=?", selectionArgs, null, null, loginTimeColumn + " desc");
		
		if(cursor != null && !cursor.isFirst()){
			cursor.moveToFirst();
		}
		return cursor;
	}
	
	/**
	 * 根据ID删除
	 * @param rowId
	 * @return 
	 */
	public boolean deleteById(int rowId){
		// True only when at least one row matched the id.
		return database.delete(tableName, idColumn + "=" + rowId, null) > 0;
	}
	
	/**
	 * 更新用户图像
	 * @param rowId 用户帐户在数据库中的ID
	 * @param faceId 用户图标id
	 * @return 处理结果,成功或失败
	 */
	public boolean updateFaceId(int rowId, int faceId){
		 ContentValues args = new ContentValues();
		 args.put(faceIdColumn, faceId);
		 // Like the other updates here, this returns false when no row has that id.
		 return database.update(tableName, args, idColumn + "=" + rowId, null) > 0;
	}
	
	public boolean updateFaceImg(int rowId, byte[] faceImg){
		 ContentValues args = new ContentValues();
		 args.put(faceImgColumn, faceImg);
		 return database.update(tableName, args, idColumn + "=" + rowId, null) > 0;
	}
	
	/**
	 * 更新用户密码
	 * @param rowId 用户帐户在数据库中的唯一ID
	 * @param pass 用户密码 
	 * @param checked 用户是否要求记住密码
	 * @return 处理结果 成功或失败
	 */
	public boolean updatePassAndChecked(int rowId, byte[] pass, String checked){
		 ContentValues args = new ContentValues();
		 args.put(passColumn, pass);
		 args.put(checkedColumn, checked);
		 return database.update(tableName, args, idColumn + "=" + rowId, null) > 0;
	}
	
	public void addColumn(){
		// SQLite rejects adding a column that already exists, so a second call throws.
		database.execSQL("alter table Mpay add recog text null;");
	}
	
	/**
	 * 更新登录时间
	 * @param rowId 用户在数据中的ID
	 * @return 处理结果
	 */
	public boolean updateLoginTime(int rowId){
		 ContentValues args = new ContentValues();
		 args.put(loginTimeColumn, getCurrentTime());
		 return database.update(tableName, args, idColumn + "=" + rowId, null) > 0;
	}
	
	/**
	 * 返回当前系统时间
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public String getCurrentTime(){
		// A new formatter is built on every call, so no formatter instance is shared between
		// calls.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
		// 获取当前时间
		long current = System.currentTimeMillis();
		return sdf.format(new Date(current));
	}
	
	/**
	 * 关闭数据库
	 */
	public void close(){
		// Requires open() to have run; closing the helper closes the database it opened.
		dbHelper.close();
	}
	
	/** 获取id的字段  */
	public String getIdColumn(){
	   return idColumn;
	}
	
	/** 获取选中对应字段  */
	public String getCheckedColumn(){
       return checkedColumn;
    }
	
	/** 获取登录时间对应字段  */
	 public String getLoginTimeColumn(){
	        return loginTimeColumn;
	  }
	
	/** 获取用户帐号字段 */
	public String getAccountsColumn(){
		return accountsColumn;
	}
	
	/** 获取密码字段 */
	public String getPassColumn(){
		return passColumn;
	}
	
	/** 获取头像字段 */
	public String getFaceIdColumn(){
		return faceIdColumn;
	}
	
	/** 获取头像数据字段 */
	public String getFaceImgColumn(){
		return faceImgColumn;
	}
	
	
	/**
	 * 创建数据库的Helper工具
	 * 该工具类用于编写和升级数据库 
	 * 
	 *
	 */
	public class DatabaseHelper extends SQLiteOpenHelper{
		
		final DBManager owner;

		public DatabaseHelper(DBManager owner,Context context) {
			super(context, dbName, null, dbVersion);
			this.owner = owner;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(createTableSql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			if(oldVersion < newVersion){
				Log.d("db", "dbVersion is old");
				// Every saved account is discarded before the table is recreated.
				db.execSQL("drop table if exists " + tableName);
				onCreate(db);
			}
		}
		
	}
}
