package data;

/**
 * Reading a stored key or its data failed.
 */
public class ReadException extends Exception {
}
