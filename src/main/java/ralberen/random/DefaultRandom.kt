/*
 * Gives RandomBase a separate java.util.Random for each thread, created on that thread's first
 * call to getImpl.
 */
package ralberen.random

import java.util.Random

class DefaultRandom : RandomBase() {
	//随机线程本地存储
	class RandomStorage: ThreadLocal<Random>() {
		//每个线程创建一个Random对象
		override fun initialValue(): Random {
			return Random()
		}
	}

	val storage = RandomStorage()
	

	override fun getImpl(): Random {
		return storage.get()
	}

}
