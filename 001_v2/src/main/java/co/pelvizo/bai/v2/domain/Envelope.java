package co.pelvizo.bai.v2.domain;

import java.util.List;

/**
 * getContents returns only the direct children, one level down, e.g. groups for a file.
 */
interface Envelope<C> {
    List<C> getContents();
}
