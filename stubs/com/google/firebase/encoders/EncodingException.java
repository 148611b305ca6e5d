// Stands in for Firebase encoders' EncodingException: an object could not be encoded.
package com.google.firebase.encoders;

public class EncodingException extends Exception {
}
