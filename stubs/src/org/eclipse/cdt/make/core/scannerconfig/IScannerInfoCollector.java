/* Stand-in for CDT's collector of discovered scanner info (org.eclipse.cdt.make.core.scannerconfig). */
package org.eclipse.cdt.make.core.scannerconfig;

public interface IScannerInfoCollector {
}
