/* Stand-in for the FT90x toolchain linker script template Toolchain/templates/ldscript.ld. */
