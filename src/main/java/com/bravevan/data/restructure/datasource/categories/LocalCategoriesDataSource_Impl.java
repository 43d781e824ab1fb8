/*
 * Reads and writes CategoryEntity rows of the categories table through Room. The constructor
 * builds one insertion adapter. Its bind step maps an entity's six properties to the INSERT OR
 * REPLACE parameters and encodes subCategories as text with the converter field. insert feeds a
 * whole list through that adapter inside one transaction. getAll and getBy run SELECT queries and
 * hand each row to __readCategoryEntity, which reads the same six columns back and decodes
 * subCategories with the same converter. Every method suspends and runs its work through
 * CoroutinesRoom.execute.
 */
package com.bravevan.data.restructure.datasource.categories;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravevan.data.restructure.database.converters.SubCategoriesConverter;
import com.bravevan.data.restructure.entities.CategoryEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of {@link LocalCategoriesDataSource}, in the form room-compiler generates for
 * the `categories` table of AppDatabase_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalCategoriesDataSource_Impl implements LocalCategoriesDataSource {
  // The insertion adapter and every query share this database; all statements and transactions run
  // on it.
  private final RoomDatabase __db;

  // Created once in the constructor and reused for every insert call.
  private final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity;

  // subCategories is stored as JSON text in its NOT NULL column.
  private final SubCategoriesConverter __subCategoriesConverter = new SubCategoriesConverter();

  public LocalCategoriesDataSource_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryEntity = new EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter indexes 1 to 6 that bind fills.
        return "INSERT OR REPLACE INTO `categories` (`id`,`name`,`enabled`,`subCategories`,`parentId`,`url`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
        // bindString does not take null, so each nullable string uses bindNull instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        // SQLite has no boolean type, so enabled is stored as 1 or 0, and __readCategoryEntity
        // turns any non-zero value back into true.
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final String _tmp_1;
        // Encoded with the same converter instance that decodes this column in
        // __readCategoryEntity.
        _tmp_1 = __subCategoriesConverter.fromList(value.getSubCategories());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getParentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
      }
    };
  }

  // The whole list is written in one transaction; rows with an existing id are replaced.
  @Override
  public Object insert(final List<CategoryEntity> categories,
      final Continuation<? super Unit> continuation) {
    // The second argument tells Room that this call runs in a transaction, which the block opens
    // itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategoryEntity.insert(categories);
          // The transaction is marked successful only after every row is inserted; if any row
          // throws, endTransaction in the finally block rolls back the whole list.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<CategoryEntity>> continuation) {
    // rowid gives insertion order, and a replaced row is deleted and written anew with a new
    // rowid: inserting [A, B] and later [A] again reads back B, A.
    final String _sql = "SELECT * FROM categories ORDER BY rowid";
    // The query has no bind arguments; the pooled query is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<CategoryEntity>>() {
      @Override
      public List<CategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once per query, so the mapping does not depend on
          // the SELECT * column order; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfSubCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategories");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // The list is sized from the row count; an empty table gives an empty list, not null.
          final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryEntity _item;
            _item = __readCategoryEntity(_cursor, _cursorIndexOfId, _cursorIndexOfName, _cursorIndexOfEnabled, _cursorIndexOfSubCategories, _cursorIndexOfParentId, _cursorIndexOfUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // This runs on success and on exceptions alike, so neither the cursor nor the pooled
          // query leaks.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns null when no row has this id.
  @Override
  public Object getBy(final String id, final Continuation<? super CategoryEntity> continuation) {
    final String _sql = "SELECT * FROM categories WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, id=NULL is never true, so a null id always yields the null result.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<CategoryEntity>() {
      @Override
      public CategoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfSubCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategories");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final CategoryEntity _result;
          // Only the first matching row is mapped; any further ones are ignored.
          if(_cursor.moveToFirst()) {
            _result = __readCategoryEntity(_cursor, _cursorIndexOfId, _cursorIndexOfName, _cursorIndexOfEnabled, _cursorIndexOfSubCategories, _cursorIndexOfParentId, _cursorIndexOfUrl);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Maps the cursor's current row; the arguments follow the CategoryEntity constructor by position.
  private CategoryEntity __readCategoryEntity(final Cursor _cursor, final int _cursorIndexOfId,
      final int _cursorIndexOfName, final int _cursorIndexOfEnabled,
      final int _cursorIndexOfSubCategories, final int _cursorIndexOfParentId,
      final int _cursorIndexOfUrl) throws IOException {
    final String _tmpId;
    // getString yields null for SQL NULL, mirroring bindNull in bind.
    _tmpId = _cursor.getString(_cursorIndexOfId);
    final String _tmpName;
    _tmpName = _cursor.getString(_cursorIndexOfName);
    final boolean _tmpEnabled;
    final int _tmp;
    _tmp = _cursor.getInt(_cursorIndexOfEnabled);
    _tmpEnabled = _tmp != 0;
    final List<CategoryEntity> _tmpSubCategories;
    final String _tmp_1;
    _tmp_1 = _cursor.getString(_cursorIndexOfSubCategories);
    _tmpSubCategories = __subCategoriesConverter.fromString(_tmp_1);
    final String _tmpParentId;
    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
    final String _tmpUrl;
    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
    return new CategoryEntity(_tmpId,_tmpName,_tmpEnabled,_tmpSubCategories,_tmpParentId,_tmpUrl);
  }
}
