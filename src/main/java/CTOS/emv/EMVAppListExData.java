/*
 * Declares an empty public class with no fields or methods.
 */
package CTOS.emv;

public class EMVAppListExData
{
}
