/*
 * Runs a two-argument suspendable block as a state machine: invoke builds a fresh copy bound to
 * the scope, and invokeSuspend passes the scope, block and itself to host.runIn, then returns the
 * suspended marker; the later resume rethrows any failure and returns Unit.
 */
package app.util

import continuations.Resumable
import coroutines.LambdaContinuation
import fn.BinaryFunction
import results.Results
import scope.TaskScope
import suspension.SuspendMarker

class SuspendRunner(
    val host: ScopedRunner,
    val block: RunBlock,
    completion: Resumable
) : LambdaContinuation(2, completion), BinaryFunction {
    var label: Int = 0
    var scope: Any? = null
    /**
     * Each call gets its own copy with the given scope and a zero label.
     */
    override fun create(value: Any?, completion: Resumable): Resumable {
        val runner = SuspendRunner(host, block, completion)
        runner.scope = value
        return runner
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as TaskScope, completion as Resumable) as SuspendRunner).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                Results.throwOnFailure(result)
                val target = scope as TaskScope
                // Set before runIn so that a resume lands in case 1.
                label = 1
                host.runIn(target, block, this)
                return suspended
            }
            1 -> Results.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
