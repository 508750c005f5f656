package ralberen.i2

/** Glide's DiskCacheStrategy constants under their obfuscated names: a_4 is ALL. */
object DiskCacheStrategy {
    @JvmField
    val a_4: com.bumptech.glide.load.engine.DiskCacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.ALL
}
