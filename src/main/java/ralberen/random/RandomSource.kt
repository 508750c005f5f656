/*
 * Builds uniform integer draws on top of nextBits, and its companion forwards every call to the
 * platform's default source.
 */
package ralberen.random

import ralberen.platform.PlatformSupport

// 随机
public abstract class RandomSource() {
	public abstract fun nextBits(bitCount: Int): Int

	open fun nextInt(): Int = nextBits(32)

	open fun nextInt(from: Int, until: Int): Int {
		if (from>=until){
			throw IllegalArgumentException("Random range is empty: [$from, $until).")
		}

		val n = until - from

		// A range wider than Int overflows n to a negative value and takes the redraw branch. An n
		// equal to Int.MIN_VALUE is a span of exactly 2^31 and uses 31 bits.
		if (n > 0 || n == Int.MIN_VALUE) {
			// A power of two uses exactly its bits; for example, n = 8 takes nextBits(3) to get 0
			// to 7.
			val rnd = if (n and -n == n) {
				val bitCount = 31 - Integer.numberOfLeadingZeros(n)
				nextBits(bitCount)
			} else {
				var v: Int
				// Rejecting draws that fall in the last partial block of n removes modulo bias;
				// the sum overflows to a negative value for exactly those draws.
				do {
					val bits = nextInt() ushr 1
					v = bits % n
				} while (bits - v + (n - 1) < 0)
				v
			}
			return from + rnd
		} else {
			var rnd: Int
			do {
				rnd = nextInt()
			} while (rnd !in from until until)
			return rnd
		}
	}

	/**
	 * Delegates to the platform's default random source.
	 */
	public companion object PlatformRandomSource : RandomSource() {
		val PLATFORM: RandomSource = PlatformSupport.defaultRandom()

		init {
			// Initializes DefaultRandomSource together with this class
			DefaultRandomSource
		}

		override fun nextBits(bitCount: Int) = PLATFORM.nextBits(bitCount)
		override fun nextInt(): Int = PLATFORM.nextInt()
		override fun nextInt(from: Int, until: Int): Int = PLATFORM.nextInt(from, until)
	}

	/**
	 * Delegates to [PlatformRandomSource].
	 */
	object DefaultRandomSource : RandomSource() {
		override fun nextBits(bitCount: Int) = PlatformRandomSource.nextBits(bitCount)
	}
}
