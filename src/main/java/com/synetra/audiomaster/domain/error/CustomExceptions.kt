package com.synetra.audiomaster.domain.error

/**
 * Nested classes extend Exception, not this class, so sealed gives no exhaustive when.
 */
sealed class CustomExceptions {

    class FileNotFoundException : Exception("file not found")

    class EncoderException(errorMessage: String) : Exception(errorMessage)

    class PurchaseQueryError(message: String) : Exception(message)

    class FileConversionException(message: String) : Exception(message)
}
