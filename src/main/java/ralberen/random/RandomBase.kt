package ralberen.random

import java.util.Random

/**
 * A [RandomSource] that draws its bits from a java.util.Random given by [getImpl].
 */
abstract class RandomBase : RandomSource() {
    abstract fun getImpl(): Random

    // The top bitCount bits of the next int; 0 bits gives 0.
    override fun nextBits(bitCount: Int): Int = getImpl().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = getImpl().nextInt()

}
