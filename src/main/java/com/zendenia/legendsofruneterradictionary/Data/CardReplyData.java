/*
 * Declares a class in the data package that has no fields or methods.
 */
package com.zendenia.legendsofruneterradictionary.Data;

public class CardReplyData {
}
