package app.utility

/** The outcome of parsing: the value, or why it failed. */
abstract class ParseResult<out T> {
    class Success<out T>(val value: T) : ParseResult<T>()
    class Failure(val message: String) : ParseResult<Nothing>()
}
