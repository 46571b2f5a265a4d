// Stands in for the document picker's provider, which Robolectric does not have: serves real files by
// path as content://host.documents/<absolute file path>.
package host

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Serves any file by its path, for reading only: openFile ignores mode and always opens read-only,
 * and insert, update and delete quietly return null or 0, where a DocumentsProvider throws
 * UnsupportedOperationException.
 */
class AudioDocumentsProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        val cursor = MatrixCursor(
            arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.Files.FileColumns.MIME_TYPE)
        )
        val file = fileOf(uri)
        if (file.isFile) {
            cursor.addRow(arrayOf(file.name, file.length(), getType(uri)))
        }
        return cursor
    }

    override fun getType(uri: Uri): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileOf(uri).extension.lowercase()) ?: "application/octet-stream"

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    private fun fileOf(uri: Uri): File = File(uri.path ?: "")

    companion object {
        const val AUTHORITY = "host.documents"

        /** The content Uri this provider serves the file under. */
        fun uriFor(file: File): Uri =
            Uri.Builder().scheme("content").authority(AUTHORITY).path(file.absolutePath).build()
    }
}
