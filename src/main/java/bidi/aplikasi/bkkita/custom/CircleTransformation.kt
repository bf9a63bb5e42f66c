/*
 * Glide bitmap transformation that crops images to a circle. Its identity is built from the ID
 * constant so that Glide's caches can match it.
 */
package bidi.aplikasi.bkkita.custom

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

// CircleTransformation memotong foto profil menjadi lingkaran
class CircleTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Writes the fixed ID into the disk cache key, so circle-cropped results are stored apart
        // from other transformations of the same image.
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }

    /**
     * Every instance is equal and hashes the same, in line with the shared cache key.
     */
    override fun equals(other: Any?) = other is CircleTransformation

    override fun hashCode() = ID.hashCode()

    companion object {
        private const val ID = "bidi.aplikasi.bkkita.custom.CircleTransformation"
    }
}
