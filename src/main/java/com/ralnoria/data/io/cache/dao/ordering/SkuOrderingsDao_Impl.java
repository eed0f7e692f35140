/*
 * Stores and reads SKU ordering rows in a Room-backed SQLite table, and exposes each operation as
 * a suspending call run through CoroutinesRoom. Writes go through an insert adapter and a shared
 * delete statement, both built once in the constructor against the same database. Reads bind their
 * arguments into a pooled query and map the cursor into SkuOrderingEntity objects. The skuIds list
 * is stored as one string column and converted both ways by the same CacheConverters instance, so
 * the write and read paths must agree on that format. Each write runs inside its own transaction,
 * while reads run outside one and can be cancelled.
 */
package com.ralnoria.data.io.cache.dao.ordering;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralnoria.data.io.cache.model.ordering.SkuOrderingEntity;
import com.ralnoria.data.io.cache.util.CacheConverters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SkuOrderingsDao_Impl implements SkuOrderingsDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused by every insertAll call.
   */
  private final EntityInsertionAdapter<SkuOrderingEntity> __insertionAdapterOfSkuOrderingEntity;

  /**
   * Shared by the bind step and the cursor-mapping step, so a list written by insertAll is read
   * back with the matching decoder.
   */
  private final CacheConverters __cacheConverters = new CacheConverters();

  /**
   * Pooled delete statement; deleteAll must acquire it and release it around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SkuOrderingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSkuOrderingEntity = new EntityInsertionAdapter<SkuOrderingEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a row that clashes with an existing row on a unique key is deleted and
        // rewritten, so inserting the same orderings twice leaves one copy of each. Placeholders 1
        // to 5 map, in order, to the five values bound below.
        return "INSERT OR REPLACE INTO `SkuOrderingEntity` (`id`,`skuIds`,`type`,`typeValue`,`userSegmentId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SkuOrderingEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // A null from the converter is bound as SQL NULL. If the converter later decodes that NULL
        // back to null, findOrderingBy throws on that row.
        _tmp = __cacheConverters.listOfIntsToString(value.getSkuIds());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindString(3, value.getType());
        stmt.bindString(4, value.getTypeValue());
        stmt.bindLong(5, value.getUserSegmentId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so skuOrderingEntity here is the same
        // table the insert writes to as SkuOrderingEntity.
        final String _query = "DELETE FROM skuOrderingEntity";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<SkuOrderingEntity> orderings,
      Continuation<? super Unit> $completion) {
    // The true argument runs the callable on Room's transaction path. The explicit begin and end
    // below wrap the whole list, so a failure part-way rolls back every row of the batch.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSkuOrderingEntity.insert(orderings);
          // Without this mark, endTransaction rolls back, so an exception thrown by insert skips
          // it and nothing from the batch persists.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findOrderingBy(final String type, final String typeValue,
      Continuation<? super SkuOrderingEntity> $completion) {
    final String _sql = "SELECT * FROM skuOrderingEntity WHERE type = ? AND typeValue = ?";
    // The pooled query holds two string arguments, bound by position before the callable runs; the
    // finally block below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    _argIndex = 2;
    _statement.bindString(_argIndex, typeValue);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means no transaction is used, and the cancellation signal lets Room abort
    // the query when the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SkuOrderingEntity>() {
      @Override
      public SkuOrderingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSkuIds = CursorUtil.getColumnIndexOrThrow(_cursor, "skuIds");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "typeValue");
          final int _cursorIndexOfUserSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "userSegmentId");
          final SkuOrderingEntity _result;
          // Only the first matching row is mapped, and no match returns null. For example, two
          // rows with type "brand" and typeValue "7" yield just whichever one SQLite returns
          // first.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<Integer> _tmpSkuIds;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSkuIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSkuIds);
            }
            _tmpSkuIds = __cacheConverters.listOfIntsFromString(_tmp);
            // The entity requires a non-null list, so this throws when the converter yields null
            // for skuIds, such as when it maps a NULL column to null.
            if (_tmpSkuIds == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpTypeValue;
            _tmpTypeValue = _cursor.getString(_cursorIndexOfTypeValue);
            final int _tmpUserSegmentId;
            _tmpUserSegmentId = _cursor.getInt(_cursorIndexOfUserSegmentId);
            _result = new SkuOrderingEntity(_tmpId,_tmpSkuIds,_tmpType,_tmpTypeValue,_tmpUserSegmentId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getEntityCount(Continuation<? super Integer> $completion) {
    final String _sql = "SELECT count(*) FROM skuOrderingEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always returns one row, so an empty table reads as 0 through this branch; the
          // else branch only guards an empty cursor.
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The empty list means no converter instances need to be supplied from outside; this DAO creates
   * its own CacheConverters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
