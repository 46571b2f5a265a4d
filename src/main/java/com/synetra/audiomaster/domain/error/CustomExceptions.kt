/*
 * Nests four Exception subclasses under one sealed holder; each passes its message to Exception,
 * the file-not-found one a fixed constant.
 */
package com.synetra.audiomaster.domain.error

import com.synetra.audiomaster.domain.utils.FILE_NOT_FOUND

sealed class CustomExceptions {

    class FileNotFoundException : Exception(FILE_NOT_FOUND)

    class EncoderException(errorMessage: String) : Exception(errorMessage)

    class PurchaseQueryError(message: String) : Exception(message)

    class FileConversionException(message: String) : Exception(message)
}
