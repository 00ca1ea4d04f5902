/*
 * An empty type that declares no fields, constructors or methods.
 */
package com.brareto.akarcom.models;

public class InputModel {
}
