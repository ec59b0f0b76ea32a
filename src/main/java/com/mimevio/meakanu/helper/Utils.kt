package com.mimevio.meakanu.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The largest photo sent for identification, in bytes. */
private const val MAXIMAL_SIZE = 1_000_000

/** Removes a saved photo. */
fun deleteImage(path: String) {
    File(path).delete()
}

/**
 * Shrinks a photo before upload: rewrites the file as JPEG, lowering the quality from 100 in steps
 * of 5 until it fits in MAXIMAL_SIZE (or the quality reaches 5). A file that is not a picture is
 * left as it is.
 */
fun reduceFileImage(file: File): File {
    val bitmap = file.inputStream().use { BitmapFactory.decodeStream(it) } ?: return file
    var quality = 100
    var stream: ByteArrayOutputStream
    do {
        stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        quality -= 5
    } while (stream.size() > MAXIMAL_SIZE && quality > 0)
    file.writeBytes(stream.toByteArray())
    return file
}

/** A plain-text multipart part, such as the organ name. */
fun createPartFromString(s: String): RequestBody = s.toRequestBody("text/plain".toMediaType())

/** A new empty .jpg under the app's Pictures folder, which the FileProvider shares (res/xml/file_paths.xml). */
fun createTempFile(context: Context): File {
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
    return File.createTempFile(timeStamp, ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
}

/** Copies a picked picture into a new temp file. */
fun uriToFile(uri: Uri, context: Context): File {
    val file = createTempFile(context)
    context.contentResolver.openInputStream(uri)!!.use { input ->
        file.outputStream().use { output -> input.copyTo(output) }
    }
    return file
}

/** The Pl@ntNet organ for the scan spinner's index (res/values/arrays.xml "organs"); anything else is "auto". */
fun convertSpiner(index: Int): String = when (index) {
    0 -> "leaf"
    1 -> "flower"
    2 -> "fruit"
    3 -> "bark"
    else -> "auto"
}
