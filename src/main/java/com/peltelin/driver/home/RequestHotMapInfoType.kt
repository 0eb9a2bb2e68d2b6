/*
 * Wraps the handler's requestType() as a function returning that Int.
 */
package com.peltelin.driver.home

internal class RequestHotMapInfoType(private val handler: HomeRepository.RequestHandler) : Function0<Int> {

    override fun invoke(): Int {
        return handler.requestType()
    }
}
