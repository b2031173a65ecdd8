package favourites;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.List;

/**
 * Access to the recent-files table. The database and the pooled delete statement are public, because
 * RecentFileActivity reads all rows and DeleteFileListener deletes one through them directly.
 */
@Dao
public abstract class FavouriteDao {
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteStatement;

    public FavouriteDao(RoomDatabase database) {
        this.database = database;
        // The path is bound as the single argument each time the statement is acquired.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM user WHERE file_uri = ?";
            }
        };
    }

    /**
     * Can return several rows for one path, since the entity does not make file_uri unique.
     */
    @Query("SELECT * FROM user WHERE file_uri = :path")
    public abstract List<FavouriteEntity> getFiles(String path);

    /**
     * Inserting a path already stored adds another row with a new id.
     */
    @Insert
    public abstract void insert(FavouriteEntity favouriteEntity);
}
