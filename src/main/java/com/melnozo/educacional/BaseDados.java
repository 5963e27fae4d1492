/*
 * Wraps one SQLite table, servidor, in database RM, which holds a server address with its language
 * index and optional saved credentials. Callers construct it with a Context and call open() once,
 * which gets a writable database through the inner SQLiteOpenHelper. The create, fetch, update and
 * delete methods then all share the mDb handle that open() set, and close() releases it. Every row
 * is addressed by an _id that the caller supplies; SQLite does not generate it.
 */
package com.melnozo.educacional;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BaseDados {

	 
    /**
     * Column names are public so callers can find column indexes in cursors from fetchUrl; they
     * must match the names in DATABASE_CREATE.
     */
    public static final String KEY_ROWID = "_id";
    public static final String KEY_URL = "url";
    public static final String KEY_ENDERECO = "endereco";
    public static final String KEY_lingua = "lingua";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_MEMORIZAR = "memorizar";
 
    private static final String TAG = "DbAdapter";
    private DatabaseHelper mDbHelper;
    /**
     * Set only by open(); every data method dereferences it, so open() must run first.
     */
    private SQLiteDatabase mDb;
 
    
    private static final String DATABASE_NAME = "RM";  //Base de dados
    private static final String DATABASE_TABLE = "servidor";   //Tabela de dados
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which drops
     * the table and every stored row.
     */
    private static final int DATABASE_VERSION = 8; //Versao da base de dados
 
    private final Context mCtx;
 
    /**
     * _id is an integer primary key, so a second insert with the same id is rejected. url,
     * endereco and lingua are required; the credential columns and memorizar may be null.
     */
    private static final String DATABASE_CREATE =
        "create table servidor (_id integer primary key, url text not null," +
        "endereco text not null,lingua integer not null," +
        "username text,password text,memorizar integer);";
 
    private static class DatabaseHelper extends SQLiteOpenHelper {
 
    	//Classe auxiliar para a criaçao da base de dados
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
 
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE);
        }
 
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // There is no migration: the old table is dropped and recreated empty, so any saved
            // address and credentials are lost.
            db.execSQL("DROP TABLE IF EXISTS servidor");
            onCreate(db);
        }
    }    
 
    /**
     * Constructor - toma o contexto para permitir a base de dados
     * abertura / encerramento dos recursos de base de dados dentro
     * @param ctx  o Contexto dentro do qual um aplicativo específico trabalha (Activity)
     */
    public BaseDados(Context ctx) {
        this.mCtx = ctx;
    }
    
    /**
     * Abre uma nova base de dados se Ele n existir. Se esta não puder ser aberta, tenta criar uma 
     * nova. Se ele não puder ser criado, lança uma excepção para indicar o problema.
     * 
     * @return this (self reference), permitindo-lhe colocar em cadeia a criação de chamadas
     * @throws SQLException se a base de dados não tenha sido criada ou não abrir
     */
    public BaseDados open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        // getWritableDatabase runs onCreate the first time the file is made, or onUpgrade when
        // DATABASE_VERSION is higher than the stored version.
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }
 
    
    /**
     * Fecha a conexao a base de dados
     * */
    
    public void close() {
        // Closing the helper also closes mDb. mDbHelper is null until open() runs, so open() must
        // come first.
        mDbHelper.close();
    }   
    
    
    /**
     * Cria um novo url usando o parâmetro fornecido. Se a gravaçao for sucedida
     * retorna o novo número de linha, caso contrário retorna -1 para indicar a falha.
     * 
     * @return rowId ou -1 se falhar
     */
    public long createURL(int id, String url,String endereco, int lingua,
    		String username, String password, Integer memorizar) {
        ContentValues initialValues = new ContentValues();
        // The row id comes from the caller. A duplicate id makes insert fail and return -1.
        initialValues.put(KEY_ROWID, id);
        initialValues.put(KEY_URL, url);
        initialValues.put(KEY_ENDERECO, endereco);
        initialValues.put(KEY_lingua, lingua);
        initialValues.put(KEY_USERNAME, username);
        initialValues.put(KEY_PASSWORD, password);
        initialValues.put(KEY_MEMORIZAR, memorizar);
        
        return mDb.insert(DATABASE_TABLE, null, initialValues);
    }
 
    /**
     * Elimina o url indicado pelo rowId
     * 
     * @param rowId id do url a eliminar
     * @return true se eliminado com sucesso, caso contrario false
     */
    public boolean deleteURL(long rowId) {
        // delete returns the number of rows removed; with _id as the primary key that is 0 or 1.
        return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }
 
    /**
     * Devole o url indicado pelo rowId
     * 
     * @param rowId id da grava para obter
     * @return Cursor posicionado na grava encontrada, vazio se não for encontrada
     * @throws SQLException se a nota não pode ser recuperada
     */
    public Cursor fetchUrl(long rowId) throws SQLException {
 
        // This is a distinct query on the primary key, so the cursor holds at most one row.
        Cursor mCursor =
   
                mDb.query(true, DATABASE_TABLE, new String[] {KEY_ROWID,
                        KEY_URL,  KEY_ENDERECO, KEY_lingua , KEY_USERNAME,
                        KEY_PASSWORD, KEY_MEMORIZAR}, KEY_ROWID + "=" + rowId, null,
                        null, null, null, null);
        if (mCursor != null) {
            // Moves to the single row so callers can read columns at once. On an empty cursor this
            // returns false and column reads would fail, so callers check getCount first.
            mCursor.moveToFirst();
        }
        return mCursor;
    }
 
    /**
     * Actualiza o url com os detalhes fornecidos
     * 
     * @param rowId ID do url a ser alterado
     * @param url valor alterado na tabela
     * @param endereco valor alterado na tabela
     * @param lingua valor alterado na tabela
     * @param username valor alterado na tabela
     * @param password valor alterado na tabela
     * @param memorizar valor alterado na tabela 
     * @return true se alguma linha foi alterada, caso contrario false
     */
    public boolean updateURL(long rowId, String url, String endereco,int lingua,
    		String username, String password, Integer memorizar) {
        ContentValues args = new ContentValues();
        args.put(KEY_URL, url);
        args.put(KEY_ENDERECO, endereco);
        args.put(KEY_lingua, lingua);
        args.put(KEY_USERNAME, username);
        args.put(KEY_PASSWORD, password);
        args.put(KEY_MEMORIZAR, memorizar);
 
        // Every listed column is overwritten, so callers must pass the current values of any
        // column they want to keep; _id is unchanged. If no row has this id, update touches 0
        // rows, nothing is inserted, and the method returns false.
        return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
}
