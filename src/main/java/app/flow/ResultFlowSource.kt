/*
 * Runs a subclass's suspending operation or result flow on a coroutine dispatcher and turns any
 * exception into a FailureResult with code 80005, or else holds a list of values. The kind field
 * records which constructor was used and so how payload is cast. Dispatcher-backed instances serve
 * collectSafely and buildFlow, which wrap the abstract produceValue and createFlow, while
 * list-backed instances serve b, c and toString.
 */
package app.flow

import j.e_2

import java.util.Arrays

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

import result.ErrorInfo
import result.FailureResult
import result.OperationResult
import result.SuccessResult

/**
 * 在给定调度器上执行操作并生成结果（或结果流）的源；
 * 以列表构造时则持有一组值。
 */
abstract class ResultFlowSource : e_2 {

    /** 构造方式：0、1 表示持有调度器，2 表示持有列表 */
    val kind: Int

    /** 调度器或列表 */
    val payload: Any

    /**
     * Any kind other than 2 makes toString fall back to the default object text.
     */
    constructor(coroutineDispatcher: CoroutineDispatcher, kind: Int) {
        this.kind = kind
        payload = coroutineDispatcher
    }

    constructor(values: List<*>) {
        kind = 2
        payload = values
    }

    override fun b(): List<*> = payload as List<*>

    override fun c(): Boolean {
        val values = payload as List<*>
        // True for an empty list, or for one element whose own c() is true, and false for two or
        // more. The single element is cast to q.a_2.
        return values.isEmpty() || values.size == 1 && (values[0] as q.a_2<*>).c()
    }

    /**
     * 在调度器上执行 [produceValue]，异常时返回错误结果。
     *
     * @param request 执行请求的对象。
     */
    suspend fun collectSafely(request: Any?): OperationResult {
        return try {
            withContext(payload as CoroutineDispatcher) {
                SuccessResult(produceValue(request))
            }
        } catch (e: Exception) {
            FailureResult(ErrorInfo(80005, "执行失败")) // 捕获任何异常并返回异常结果
        }
    }

    /**
     * @param request 执行请求的对象。
     * 结果流失败时发送一个错误结果。
     * @return 在调度器上运行的结果流。
     */
    fun buildFlow(request: Any?): Flow<OperationResult> {
        // catch handles only failures from the upstream createFlow flow. flowOn moves that flow
        // and the catch onto the dispatcher, while collection stays in the caller's context.
        return createFlow(request).catch {
            emit(FailureResult(ErrorInfo(80005, "执行失败"))) // 捕获任何异常并返回异常结果
        }.flowOn(payload as CoroutineDispatcher)
    }

    override fun toString(): String {
        return when (kind) {
            2 -> {
                val builder = StringBuilder()
                val values = payload as List<*>
                // An empty list yields an empty string, not "values=[]".
                if (values.isNotEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(values.toTypedArray()))
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * 执行操作并返回结果值。
     *
     * @param request 执行请求的对象。
     */
    abstract suspend fun produceValue(request: Any?): Any?

    /**
     * 为该源创建结果流。
     *
     * @param request 执行请求的对象。
     * @return 构建的结果流。
     */
    abstract fun createFlow(request: Any?): Flow<OperationResult>
}
