/*
 * Declares an empty final class with no fields or methods.
 */
package com.galsaza.res;

public final class ResourceStub
{
}
