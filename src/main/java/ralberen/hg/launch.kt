package ralberen.hg

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import ralberen.tg.a1
import ralberen.tg.f1
import kotlinx.coroutines.launch as launchJob

/** kotlinx.coroutines launch. */
fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = launchJob(context, start, block)

/** Obfuscated launch: its Job is an a1/f1. */
fun CoroutineScope.a(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): a1 = f1(launchJob(context, block = block))
