/*
 * Logs every value that the model's error flow emits through QualityOptions.instance.logError, and
 * run suspends for as long as it is collecting.
 */
package io.openim.android.ouicalling.vm

import qc.QualityOptions

private class ErrorCollector(private val model: CallViewModel) {
    suspend fun run() {
        model.error.collect { error ->
            QualityOptions.instance.logError(error)
        }
    }
}
