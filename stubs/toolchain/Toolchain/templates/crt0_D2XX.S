/* Stand-in for the FT90x toolchain start-up code template Toolchain/templates/crt0_D2XX.S. */
