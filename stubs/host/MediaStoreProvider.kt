// Stands in for the device's MediaStore provider (authority "media"), which Robolectric does not have:
// keeps inserted rows in memory and stores each row's file under the external storage directory.
package host

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.BaseColumns
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException

/**
 * Keeps rows in memory with ids 1, 2, 3 in insert order, and no row is ever removed. query ignores
 * projection, selection and sortOrder and always returns all four columns. update and delete
 * change nothing and return 0, where MediaStore applies them.
 */
class MediaStoreProvider : ContentProvider() {
    /** Row with id n is rows[n - 1]. */
    private val rows = mutableListOf<ContentValues>()

    override fun onCreate(): Boolean = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values ?: ContentValues())
        val id = synchronized(rows) {
            row.getAsString(COLUMN_NAME)?.let { row.put(COLUMN_NAME, freeName(row.getAsString(COLUMN_PATH), it)) }
            rows.add(row)
            rows.size.toLong()
        }
        // Every id comes back under the audio collection's Uri, whatever collection uri named,
        // where MediaStore answers under the collection inserted into.
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        val cursor = MatrixCursor(arrayOf(BaseColumns._ID, COLUMN_NAME, COLUMN_MIME_TYPE, COLUMN_PATH))
        val wanted = uri.lastPathSegment?.toLongOrNull()
        synchronized(rows) {
            rows.forEachIndexed { index, row ->
                val id = index + 1L
                if (wanted == null || wanted == id) {
                    cursor.addRow(arrayOf(id, row.getAsString(COLUMN_NAME), row.getAsString(COLUMN_MIME_TYPE), row.getAsString(COLUMN_PATH)))
                }
            }
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = row(uri)?.getAsString(COLUMN_MIME_TYPE)

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val row = row(uri) ?: throw FileNotFoundException("No media row for $uri")
        val directory = File(Environment.getExternalStorageDirectory(), row.getAsString(COLUMN_PATH) ?: "")
        directory.mkdirs()
        return ParcelFileDescriptor.open(File(directory, row.getAsString(COLUMN_NAME)), ParcelFileDescriptor.parseMode(mode))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    /** As a device does: a name taken in the folder (by a file or a row) becomes "<name> (n).<ext>". Call with rows locked. */
    private fun freeName(path: String?, name: String): String {
        val directory = File(Environment.getExternalStorageDirectory(), path ?: "")
        fun taken(candidate: String) = File(directory, candidate).exists() ||
            rows.any { it.getAsString(COLUMN_PATH) == path && it.getAsString(COLUMN_NAME) == candidate }
        val extension = if ('.' in name) "." + name.substringAfterLast('.') else ""
        var candidate = name
        var n = 0
        while (taken(candidate)) candidate = "${name.removeSuffix(extension)} (${++n})$extension"
        return candidate
    }

    private fun row(uri: Uri): ContentValues? {
        val id = uri.lastPathSegment?.toLongOrNull() ?: return null
        return synchronized(rows) { rows.getOrNull((id - 1).toInt()) }
    }

    companion object {
        private const val COLUMN_NAME = MediaStore.MediaColumns.DISPLAY_NAME
        private const val COLUMN_MIME_TYPE = MediaStore.MediaColumns.MIME_TYPE
        private const val COLUMN_PATH = MediaStore.MediaColumns.RELATIVE_PATH
    }
}
