/*
 * Stand-in for Firebase's FirebaseInstanceId (push-token service, not served here): b() (the
 * instance id task, as the launcher calls it) completes at once with this install's token.
 */
package com.google.firebase.iid

import java.util.UUID
import ralberen.b9.a
import ralberen.b9.v0
import ralberen.s7.c
import ralberen.s7.g

class FirebaseInstanceId private constructor() {
    private val token = UUID.randomUUID().toString()

    fun b(): g<a> = object : g<a>() {
        override fun d() = true
        override fun b(): a = v0(token)
        override fun a(): Exception? = null
        override fun a(listener: c<a>): g<a> {
            listener.a(this)
            return this
        }
    }

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance() = instance
    }
}
