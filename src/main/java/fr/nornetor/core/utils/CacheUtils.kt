package fr.nornetor.core.utils

import android.content.Context
import java.io.File
import java.text.StringCharacterIterator
import kotlin.math.abs
import kotlin.math.sign
import okhttp3.OkHttpCacheUtils

/**
 * Utility class for managing the application cache.
 * This class provides methods for clearing, calculating the size of, and determining the cache directory.
 */

class CacheUtils {

    companion object {
        /**
         * Clears both internal and external cache directories.
         *
         * @param context The application context.
         */
        fun clearCache(context: Context){
            try {
                // Deletion order does not matter. An exception stops the remaining steps,
                // including the OkHttp cache deletion.
                clearCache(getInternalCacheDir(context))
                clearCache(getExternalCacheDir(context))

                // delete OkHttp cache manually
                OkHttpCacheUtils.delete(context)
            } catch (e: Exception) {
                ExceptionsHandler.handle(e)
            }
        }

        fun clearCache(cacheDir: File){
            try {
                cacheDir.deleteRecursively()
            } catch (e: Exception) {
                ExceptionsHandler.handle(e)
            }

        }

        /**
         * Gets the total size of both internal and external cache directories.
         *
         * @param context The application context.
         * @return The total size of the cache in bytes.
         */
        fun getCacheSize(context: Context): Long{
            // When there is no external cache, both calls return the same directory, so it is
            // counted only once.
            return if (getInternalCacheDir(context) != getExternalCacheDir(context)){
                getDirectorySize(getInternalCacheDir(context)) +
                        getDirectorySize(getExternalCacheDir(context)) + getDirectorySize(OkHttpCacheUtils.getExternalCacheDirectory(context))
            } else {
                getDirectorySize(getInternalCacheDir(context))+
                        getDirectorySize(OkHttpCacheUtils.getExternalCacheDirectory(context))
            }
        }

        /**
         * Formats a size in bytes as a human-readable string.
         */
        fun format(number: Long): String{
            // abs(Long.MIN_VALUE) overflows and stays negative, so it is clamped to
            // Long.MAX_VALUE.
            val absNumber = if(number == Long.MIN_VALUE) Long.MAX_VALUE else abs(number)
            if (absNumber < 1024) {
                // Below 1024 the signed value is shown as is, e.g. 1023 gives "1023 B".
                return "$number B"
            }
            var abs = absNumber
            val decimalExponent = "KMGTPE"
            // The iterator starts on 'K', and each loop step moves to the next letter.
            var characterIterator = StringCharacterIterator(decimalExponent)
            var exp = 40
            // Each step drops 10 bits. The final division by 1024.0 supplies the last unit step
            // and the decimal digit.
            while (exp >= 0 && absNumber > 0xfffccccccccccccL shr exp) {
                abs = abs shr 10
                characterIterator.next()
                exp -= 10
            }
            // The sign is restored only after shifting, so negative sizes use the same units as
            // positive ones.
            abs *= number.sign
            return String.format("%.1f %co", abs / 1024.0, characterIterator.current())
        }

        fun getExternalCacheDir(context: Context): File {
            return context.externalCacheDir ?: context.cacheDir
        }

        fun getInternalCacheDir(context: Context): File {
            return context.cacheDir
        }

        /**
         * Returns 0 for an unreadable or missing directory. If a nested listing fails, the sum of
         * the other entries is still returned.
         */
        fun getDirectorySize(file: File): Long{
            var size: Long = 0
            try {
                // listFiles() returns null when this is not a directory or cannot be read. The
                // resulting exception is caught below.
                val files = file.listFiles()!!
                for (i in files) {
                    size += when {
                        i != null && i.isDirectory -> {
                            getDirectorySize(i)
                        }
                        i != null && i.isFile -> {
                            i.length()
                        }
                        else -> {
                            0
                        }
                    }
                }
            } catch (e: Exception) {
                ExceptionsHandler.handle(e)
            }
            return size
        }
    }
}
