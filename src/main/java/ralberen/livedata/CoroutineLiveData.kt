/*
 * Runs a suspending block that feeds this MediatorLiveData, with its state kept in a BlockRunner.
 * onActive cancels any pending cancel job and starts the block if it is not running. onInactive
 * schedules a cancel job that waits timeoutMs and then may stop the block. When the block
 * completes, the callback sets runner to null, so the block is never started again.
 */
package ralberen.livedata

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CoroutineLiveData<T>(
    context: CoroutineContext,
    timeoutMs: Long,
    block: suspend LiveDataScope<T>.() -> Unit
) : MediatorLiveData<T>() {

    var disposable: DisposableHandle? = null

    var runner: BlockRunner<T>?

    init {
        // The SupervisorJob is a child of the context's Job, so cancelling that parent cancels the
        // block too.
        val supervisorJob = SupervisorJob(context[Job])
        // Main comes first, so a dispatcher in context overrides it.
        val scope = CoroutineScope(Dispatchers.Main + context + supervisorJob)
        runner = BlockRunner(this, block, timeoutMs, scope) { runner = null }
    }

    override fun onActive() {
        super.onActive()

        val runner = this.runner
        if (runner != null) {
            runner.cancelJob?.cancel()
            runner.cancelJob = null

            // Start the block unless it is already running.
            if (runner.job == null) {
                runner.job = runner.scope.launch {
                    val liveDataScope = LiveDataScopeImpl(runner.liveData, coroutineContext)
                    runner.block.invoke(liveDataScope)
                    runner.callback.invoke()
                }
            }
        }
    }

    override fun onInactive() {
        super.onInactive()

        val runner = this.runner
        if (runner != null) {
            // Each onInactive must follow an onActive that cleared cancelJob. Two onInactive calls
            // in a row fail this check.
            check(runner.cancelJob == null) { "Cancel call cannot happen without a maybeRun" }

            // Cancel the running block once the timeout passes without active observers.
            runner.cancelJob = runner.scope.launch(Dispatchers.Main) {
                delay(runner.timeoutMs)

                // The block is stopped only if b() returns false after the delay. Clearing job
                // lets a later onActive restart the block from the beginning.
                if (!runner.liveData.b()) {
                    runner.job?.cancel()
                    runner.job = null
                }
            }
        }
    }
}
