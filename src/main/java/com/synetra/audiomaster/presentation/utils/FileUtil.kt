/*
 * Picks audio documents, copies them into the app cache, names output files and publishes finished
 * audio to the shared Music collection. getPath brings picked content into cacheDir, and
 * getOutputFile chooses a free file name in a target directory. moveFile then publishes a finished
 * file, branching on Android Q. Below Q it writes into the public Music folder and registers that
 * path with MediaStore. From Q it inserts a MediaStore entry and streams the bytes into it. The
 * local file is removed only after publishing succeeds.
 */
package com.synetra.audiomaster.presentation.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.synetra.audiomaster.domain.utils.OPEN_GALLERY_CODE
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

object FileUtil {
    fun pickFile(activity: Activity) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "audio/*"
            // Documents from non-local providers may be offered, and the user may select several
            // at once.
            putExtra(Intent.EXTRA_LOCAL_ONLY, false)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            // Requests a grant that the receiver can later persist with
            // takePersistableUriPermission.
            addFlags(
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            )
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        // The result arrives in onActivityResult with OPEN_GALLERY_CODE.
        activity.startActivityForResult(intent, OPEN_GALLERY_CODE)
    }

    fun getFileExtension(activity: Activity, uri: Uri): String {
        // The resolver's MIME type is mapped to an extension, for example "audio/mpeg" to "mp3".
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.contentResolver.getType(uri)).toString()
    }

    /**
     * Returns the cached copy's path paired with the provider's display name. Returns null when
     * the cursor or stream cannot be opened, space is short, or any exception occurs.
     */
    fun getPath(
        context: Context,
        uri: Uri,
        onLowSpaceCallBack: () -> Unit
    ): Pair<String, String>? {
        val contentResolver: ContentResolver = context.contentResolver
        val cursor = contentResolver.query(uri, null, null, null, null)
        try {
            if (cursor != null) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                cursor.moveToFirst()
                val name = cursor.getString(nameIndex)
                val sizeBytes = cursor.getLong(sizeIndex)
                val stat = StatFs(context.cacheDir.path)
                // Free bytes in the cache volume; a 100 MB file needs at least 300 MB available
                // here.
                val availableBytes: Long = stat.availableBlocksLong * stat.blockSizeLong
                // Require three times the file size to be free in the cache
                if (sizeBytes * 3 > availableBytes) {
                    onLowSpaceCallBack()
                    return null
                }
                // Keeping only the last segment of the display name keeps the copy inside
                // cacheDir. An existing file of the same name is overwritten, because
                // FileOutputStream truncates it.
                val destinationFile = File(context.cacheDir, File(name).name)
                val inputStream = contentResolver.openInputStream(uri)
                if (inputStream != null) {
                    inputStream.use { FileOutputStream(destinationFile).use { outputStream ->
                        val bufferSize = minOf(inputStream.available(), 1024 * 1024).coerceAtLeast(DEFAULT_BUFFER_SIZE)
                        val buffer = ByteArray(bufferSize)
                        var bytes = inputStream.read(buffer)
                        while (bytes != -1) {
                            outputStream.write(buffer, 0, bytes)
                            bytes = inputStream.read(buffer)
                        }
                    } }
                    return Pair(destinationFile.path, name)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            cursor?.close()
        }
        return null
    }

    fun getOutputFile(
        parent: File,
        fileName: String,
        extension: String
    ): File {
        var index = 0
        // Only the last extension is cut and spaces are removed, so "My Song.wav" with "mp3"
        // becomes "MySong.mp3". A name with no dot is kept whole.
        val fileNameNoExtension = fileName.substringBeforeLast(".").replace(" ", "")
        var outputFile: File = File(
            parent,
            "$fileNameNoExtension.$extension"
        )
        if (!outputFile.exists()) {
            return outputFile
        }
        // Suffixes count up from 1, giving "MySong_1.mp3", then "MySong_2.mp3", until an unused
        // name is found.
        while (true) {
            index++
            outputFile =
                File(
                    parent,
                    "${fileNameNoExtension}_$index.$extension"
                )
            if (!outputFile.exists()) break
        }
        return outputFile
    }

    fun getFileName(context: Context, uri: Uri): String? {
        var result: String? = null
        // Only content URIs are queried for a display name; other schemes use the last path
        // segment.
        if (uri.scheme == "content") {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val displayNameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    result = it.getString(displayNameIndex)
                }
            }
        }
        if (result == null) {
            result = uri.path
            val cut = result!!.lastIndexOf('/')
            if (cut != -1) {
                result = result!!.substring(cut + 1)
            }
        }
        return result
    }

    fun getMimeType(context: Context, uri: Uri): String? {
        val cursor = context.contentResolver.query(
            uri,
            null,
            null,
            null,
            null
        ) ?: return null
        // Only the first row is read. Null is returned when the query fails, no row exists or the
        // MIME_TYPE column is absent.
        cursor.use { if (it.moveToNext()) {
            val index = it.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
            if (index != -1) {
                val type = it.getString(index)
                Timber.d("____MIME_TYPE $type")
                return type
            }
        } else {
            Timber.d("____MIME_TYPE null")
        }
        }
        return null
    }

    fun getOutputFile(fileName: String?, extension: String, context: Context): File {
        val resultDir = getResultDir(context)
        var index = 0
        val file: File
        if (!fileName.isNullOrEmpty()) {
            // The name is cut at its first dot, so "a.b.mp3" gives "a".
            val extensionIndex = fileName.indexOf(".")
            val name =
                if (extensionIndex != -1)
                    fileName.substringBefore(".")
                else
                    fileName

            // An existing "_VideoVerb" marker and everything after it are dropped, so re-exporting
            // "clip_VideoVerb_2.mp3" yields "clip" again rather than stacking markers.
            val fileNameChecked =
                if (fileName.contains("_VideoVerb"))
                    fileName.substringBefore( "_VideoVerb")
                else
                    name

            file = File(resultDir, "${fileNameChecked}_VideoVerb.$extension")
            Timber.d("OUTPUT PATH $file")
            if (file.exists()) {
                // Unlike the other getOutputFile, collisions here count from 0:
                // "clip_VideoVerb_0", then "_1", and so on.
                while (true) {
                    val generatedFile =
                        File(
                            resultDir,
                            "${fileNameChecked}_VideoVerb_$index.$extension"
                        )
                    if (!generatedFile.exists()) return generatedFile
                    index++
                }
            }
        } else {
            // Without a name, the file is named "VID_" plus a yyyyMMdd_HHmmss timestamp.
            // Locale.ROOT keeps the digits ASCII on any device locale. This path does not check
            // whether the file already exists.
            val dateTime = Calendar.getInstance().time
            file = File(
                resultDir,
                "VID_" + SimpleDateFormat(
                    "yyyyMMdd_HHmmss", Locale.ROOT
                ).format(dateTime) + "_VideoVerb." + extension
            )
        }
        return file
    }

    private fun getIntermediatesFolder(context: Context): File {
        return context.externalCacheDir?.apply { if(!exists()) mkdirs() }!!
    }

    private fun getResultDir(context: Context): File {
        // Below Q the result goes straight into the public Music folder. From Q it stays under the
        // app cache until moveFile hands it to MediaStore.
        val resultDir: File=
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                File(
                    Environment.getExternalStorageDirectory(),
                    Environment.DIRECTORY_MUSIC
                )
            } else {
                File(
                    context.cacheDir,
                    Environment.DIRECTORY_MUSIC
                )
            }

        Timber.d("EXTERNAL STORAGE DIRECTORY $resultDir")
        try {
            // mkdirs just returns false when the directory already exists, so repeat calls are
            // harmless.
            resultDir.mkdirs()
        } catch (e: Exception) {
            Timber.e(e.printStackTrace().toString())
        }
        return resultDir
    }

    /**
     * The pre-Q publishing path copies the file, inserts a MediaStore row pointing at the copy
     * through DATA, and then asks the media scanner to index it. Copy failures propagate to the
     * caller.
     */
    private fun addToGlobalMedia(context: Context, outputFile: File, exportType: ExportFormat) {
        val globalOutputDir = File(
            Environment.getExternalStorageDirectory(),
            Environment.DIRECTORY_MUSIC
        )
        val globalOutputFile = File(globalOutputDir, outputFile.name)
        FileInputStream(outputFile).use { inputStream ->
            FileOutputStream(globalOutputFile).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }

        val values = ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, globalOutputFile.name)
            put(MediaStore.Audio.Media.MIME_TYPE, getMimeType(exportType))
            put(MediaStore.Audio.Media.DATA, globalOutputFile.absolutePath)
        }

        context.contentResolver.insert(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            values
        )
        try {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(globalOutputFile)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    private fun writeFileToScopedStorage(context: Context, outputFile: File, exportType: ExportFormat): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, outputFile.name)
            put(MediaStore.Audio.Media.MIME_TYPE, getMimeType(exportType))
            // RELATIVE_PATH makes MediaStore place the new entry under Music. If insert returns
            // null, nothing is copied and false is returned.
            put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC)
        }
        val uri = context.contentResolver.insert(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            values
        ) ?: return false
        // copyTo's byte count is non-null only when both streams opened. So true means the copy
        // ran, and a null stream on either side yields false.
        return context.contentResolver.openInputStream(Uri.fromFile(outputFile))?.use { inputStream ->
            context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        } != null
    }

    fun moveFile(context: Context, audioFile: File, exportType: ExportFormat): Boolean {
        // The legacy branch counts as published whenever addToGlobalMedia returns without
        // throwing.
        val published = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            addToGlobalMedia(context, audioFile, exportType)
            true
        } else {
            writeFileToScopedStorage(context, audioFile, exportType)
        }
        // audioFile is deleted only once its copy is published.
        if (published) audioFile.delete()
        return published
    }

    private fun getMimeType(exportType: ExportFormat): String {
        // There is no else branch, so a new ExportFormat subtype needs a case here before the
        // expression compiles.
        return when(exportType) {
            is ExportFormat.Mp3 -> "audio/mp3"
            is ExportFormat.Aac -> "audio/aac"
            is ExportFormat.Wav -> "audio/wav"
            is ExportFormat.Flac -> "audio/flac"
        }
    }
}
