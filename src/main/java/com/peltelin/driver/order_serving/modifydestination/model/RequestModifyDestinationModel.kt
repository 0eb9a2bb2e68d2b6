package com.peltelin.driver.order_serving.modifydestination.model

import java.io.Serializable

/** A destination change asked for an order. */
class RequestModifyDestinationModel(val oid: String?) : Serializable
