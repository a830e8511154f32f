/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package com.dorteto.where.bean;

public class ExchangBean {
}
