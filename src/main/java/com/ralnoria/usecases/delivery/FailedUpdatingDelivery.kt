/*
 * Exception for a failed delivery update, with the given detail appended to its message.
 */
package com.ralnoria.usecases.delivery

class FailedUpdatingDelivery(msg: String):
        Exception("There was an issue while updating the delivery. Error: $msg")
