package favourites;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the recent-files table: the path of a file that was opened from a list. An id of 0
 * lets the database pick the next id on insert.
 */
@Entity(tableName = "user")
public final class FavouriteEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "file_uri")
    public String fileUri;

    /**
     * A nonzero id is written as given and must not clash with an existing row.
     */
    public FavouriteEntity(String fileUri, int id) {
        this.fileUri = fileUri;
        this.id = id;
    }
}
