package ralberen.tg

import kotlinx.coroutines.Job

/** Obfuscated Job: a() cancels it. */
interface a1 : Job {
    fun a() = cancel()
}

/** Obfuscated Incomplete: the state k() of a job that has not completed. */
interface v0

/**
 * Obfuscated JobSupport: the Job that launch (ralberen.hg.a) returns, whose k() is its state, a v0
 * while the job has not completed.
 */
class f1(private val job: Job) : a1, Job by job {
    fun k(): Any = if (job.isCompleted) job else Active

    private object Active : v0
}
