/*
 * Lets the user pick an image from the gallery or, for avatars only, take one with the camera,
 * each after asking for the matching permission. The picked image is loaded and scaled into the
 * imageBitmap state, and a LaunchedEffect keyed on that state writes it to a new JPEG file. The
 * file's FileProvider Uri is then passed to onAddImage. For the camera path, the target Uri must
 * be stored in imageUri before the camera is launched, because the camera callback reads that
 * field and is given no Uri.
 */
package center.easylife.utils

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider
import androidx.core.graphics.scale
import center.easylife.R
import center.easylife.ui.composables.AppOutlinedButton
import center.easylife.ui.composables.SpacerVertSmall
import center.easylife.ui.composables.TextTitleSmall
import center.easylife.ui.theme.AppTheme
import com.google.accompanist.flowlayout.FlowRow
import java.io.File
import timber.log.Timber

/**
 * These are the target lengths of the longer side in resizeBitmap, for avatars and for other
 * images.
 */
private const val MAX_WIDTH_AVATAR = 192
private const val MAX_WIDTH_IMG = 800

@Suppress("DEPRECATION")
@Composable
fun RequestImageWithPermission(
    isAvatar: Boolean,
    onAddImage: (Uri) -> Unit,
) {
    val context = LocalContext.current
    // The Uri goes through rememberSaveable so the pending camera Uri survives the activity
    // being recreated while the camera app is in front; the bitmap is kept in memory only.
    var imageBitmap: Bitmap? by remember { mutableStateOf(null) }
    var imageUri: Uri? by rememberSaveable { mutableStateOf(null) }

    val fromGallery =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            val maxWidth = if (isAvatar) MAX_WIDTH_AVATAR else MAX_WIDTH_IMG
            // A cancelled pick gives a null uri, so imageBitmap becomes null and the effect below
            // calls nothing.
            imageBitmap = uri?.let { resizeBitmap(context, it, maxWidth) }
        }

    val takePicture =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { isSaved: Boolean ->
            Timber.d("takePicture is : $isSaved")
            val maxWidth = if (isAvatar) MAX_WIDTH_AVATAR else MAX_WIDTH_IMG
            // isSaved is only logged. The image is read from the Uri stored before launch, and any
            // load failure makes resizeBitmap return null.
            imageUri?.let {
                imageBitmap = resizeBitmap(context, it, maxWidth)
            }
        }

    val requestCameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        if (isGranted) {
            Timber.d("Camera permission granted: $isGranted")
            // If no file can be created, the camera is not launched and nothing else happens.
            ImageUtils.createImageFile(context)?.let {
                val uri = FileProvider.getUriForFile(context, GlobalValues.AUTHORITY, it)
                // This is set before launching, since the takePicture callback reads imageUri to
                // find the photo.
                imageUri = uri
                Timber.d("uri: $uri")
                takePicture.launch(uri)
            }
        }
        else {
            // A denial posts the message string to the shared EventShow.showSnackBar state instead
            // of opening a picker.
            EventShow.showSnackBar.value = context.resources.getString(R.string.make_picture_permission_err)
        }
    }

    val requestGalleryPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        if (isGranted) {
            Timber.d("Gallery READ_EXTERNAL_STORAGE permission granted: $isGranted")
            fromGallery.launch("image/*")
        }
        else {
            EventShow.showSnackBar.value = context.resources.getString(R.string.get_picture_permission_err)
        }
    }

    // Runs once each time imageBitmap changes to a new bitmap, writing a file and calling
    // onAddImage with its Uri.
    LaunchedEffect(imageBitmap) {
        imageBitmap?.let {
            it.toUri(context)?.let { uri ->
                onAddImage(uri)
            }
        }
    }

    TextTitleSmall(stringResource(R.string.help_photo_hint))
    SpacerVertSmall()

    FlowRow(
        mainAxisSpacing = AppTheme.dimens.spacing_medium,
        crossAxisSpacing = AppTheme.dimens.spacing_large
    ) {
        // Only avatar mode shows the camera button, so takePicture is reachable only when isAvatar
        // is true.
        if (isAvatar) {
            AppOutlinedButton(
                text = stringResource(R.string.take_photo),
                onClick = {
                    requestCameraPermission.launch(Manifest.permission.CAMERA)
                }
            )
        }

        AppOutlinedButton(
            text = stringResource(R.string.gallery),
            onClick = {
                requestGalleryPermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        )
        Timber.d("avatar byteCount: ${imageBitmap?.byteCount}")
    }
}

/**
 * This loads the image at uri and scales it so its longer side equals maxWidth, keeping the aspect
 * ratio. It returns null when loading or scaling throws.
 */
fun resizeBitmap(context: Context, uri: Uri, maxWidth: Int): Bitmap? {
    return try {
        val bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        val aspectRatio = bitmap.width.toFloat() / bitmap.height
        // For 1600x1200 with maxWidth 800, the ratio is 1.33, giving 800x600. For 1200x1600, the
        // ratio is 0.75, giving 600x800. A square image takes the else branches, giving maxWidth x
        // maxWidth.
        val width = if (aspectRatio > 1) maxWidth else (maxWidth * aspectRatio).toInt()
        val height = if (aspectRatio > 1) (maxWidth / aspectRatio).toInt() else maxWidth
        bitmap.scale(width, height)
    } catch (e: Exception) {
        Timber.d(e.message)
        null
    }
}

/**
 * This writes the bitmap as a quality-100 JPEG into a new file from ImageUtils.createImageFile and
 * returns the file's FileProvider Uri. It returns null if no file is created or any step throws.
 */
fun Bitmap.toUri(context: Context): Uri? {
    var file: File? = null
    var uri: Uri? = null
    try {
        file = ImageUtils.createImageFile(context)
        uri = file?.let { FileProvider.getUriForFile(context, GlobalValues.AUTHORITY, it) }
        uri?.let {
            // use closes the stream after compressing. A null stream fails the !! check, and the
            // catch then returns null.
            context.contentResolver.openOutputStream(it).use { outputStream ->
                compress(Bitmap.CompressFormat.JPEG, 100, outputStream!!)
            }
        }
    } catch (e: Exception) {
        Timber.d(e.toString())
        return null
    }

    // This second block only logs the written file's size before returning the Uri.
    return try {
        Timber.d("image length ${file?.length()}")

        uri
    } catch (e: Exception) {
        Timber.d(e.toString())
        null
    }
}
