/*
 * Wraps the handler's isReady() check as a function returning Boolean.
 */
package com.peltelin.driver.home

internal class RequestLocInfoReady(private val handler: HomeRepository.RequestHandler) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return handler.isReady()
    }
}
