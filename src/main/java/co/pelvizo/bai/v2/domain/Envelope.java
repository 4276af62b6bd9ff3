/*
 * Gives each envelope level a typed accessor for its children.
 */
package co.pelvizo.bai.v2.domain;

interface Envelope<C> {

    C getContents();
}
